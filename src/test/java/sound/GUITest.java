/*
 * Starts the GUI window and finds its VisualPane, slider and button by their places in the content
 * pane. It plucks at the default pitch and then at slider step 3, checking each pluck in the
 * speaker file with Speaker.assertPluck. Then it swaps in a new Guitar, paints the pane into an
 * image and counts the dark pixels.
 */
package sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class GUITest {

	private JButton button;
	private JSlider slider;

	@Test(timeout = 60000)
	public void windowPlucksAtTheSlidersPitchAndDrawsTheBuffer() throws Exception {
		GUI.main(null);
		// An empty task run with invokeAndWait returns only after the events GUI.main queued
		// before it have run, so the frame exists by the next line.
		SwingUtilities.invokeAndWait(() -> {});
		JFrame frame = (JFrame) Frame.getFrames()[0];
		assertTrue(frame.isShowing());
		assertFalse(frame.getIconImages().isEmpty());
		Container C = frame.getContentPane();
		VisualPane pane = (VisualPane) C.getComponent(0);
		slider = (JSlider) C.getComponent(2);
		button = (JButton) C.getComponent(4);

		pluck();
		// A 100-sample string is 441 Hz at 44100 samples per second.
		Speaker.assertPluck(Speaker.samples(), 0, 100);

		// C: 440 * 2^(3/12) = 523.25 Hz, a 44100 / 523.25 = 84 mintás húr
		SwingUtilities.invokeAndWait(() -> slider.setValue(3));
		// The second check starts after the samples of the first pluck.
		int before = Speaker.samples().length;
		pluck();
		Speaker.assertPluck(Speaker.samples(), before, 84);

		// Amíg a puffer nem telt, a panel üres:
		GUI.G = new Guitar();
		// The image starts black, so no dark pixels means the pane paints its whole area light
		// even when it has nothing to plot.
		assertEquals(0, dark(paint(pane)));

		// Teli pufferben -1-től 1-ig futó rámpa: a bal alsó saroktól a jobb felsőig
		for (int i = 0; i < 700; i++) {
			GUI.G.RB.enqueue(-1 + 2.0 * i / 699);
		}
		BufferedImage img = paint(pane);
		for (int x = 5; x < 300; x += 10) {
			// The ramp runs from the bottom-left corner to the top-right corner, so at column x it
			// is near row 299 - x. The check looks at a 5-pixel strip that starts two rows above
			// that.
			assertTrue(dark(img.getSubimage(x, Math.max(0, 297 - x), 1, 5)) > 0);
		}
		// Fewer than 1000 dark pixels means only a thin line was drawn.
		assertTrue(dark(img) < 1000);
	}

	/**
	 * Clicks and checks, in the same event, that the button and the slider are both disabled. Then
	 * it polls every 50 ms until both are enabled again, which marks the end of the pluck.
	 */
	private void pluck() throws Exception {
		boolean[] disabled = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			button.doClick();
			disabled[0] = !button.isEnabled() && !slider.isEnabled();
		});
		assertTrue(disabled[0]);
		while (!button.isEnabled() || !slider.isEnabled()) {
			Thread.sleep(50);
		}
	}

	private static BufferedImage paint(VisualPane pane) throws Exception {
		BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> pane.paint(img.getGraphics()));
		return img;
	}

	/**
	 * Counts the pixels whose blue channel, the low byte of the RGB value, is below 128.
	 */
	private static int dark(BufferedImage img) {
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				if ((img.getRGB(x, y) & 0xff) < 128) {
					n++;
				}
			}
		}
		return n;
	}

}
