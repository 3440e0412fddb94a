/*
 * Paints the shared guitar's output buffer as a line plot on a white panel, with y from -1 to 1.
 */
package sound;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/** Ez biztosítja a gitár puffere állapotának vizualizációját. */
class VisualPane extends JPanel {

	public VisualPane() {
		setBackground(Color.WHITE);
	}

	@Override
	public Dimension getPreferredSize() {
		return GUI.size;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		

		// A new Draw wraps each paint call's graphics; the plot appears only once the buffer is
		// full.
		Draw D = new Draw((Graphics2D)g, GUI.size.width, GUI.size.height);
		D.setYScale(-1, 1);
		GUI.G.RB.visualize(D);
	}

}
