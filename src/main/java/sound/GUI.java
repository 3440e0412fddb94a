package sound;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Hashtable;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Swing front end. The one shared Guitar G is written by the slider, played by the guitar thread
 * and drawn by VisualPane.
 */
public final class GUI {

	private static JFrame frame;
	private static JPanel contentPane, visualPane;
	private static JButton guitarButton;
	private static JSlider slider;

	private final static String title = "Sound";

	/** Az általános célú gitár: */
	static volatile Guitar G = new Guitar();
	/** A vizualizációs panel mérete */
	final static Dimension size = new Dimension(300, 300);

	/** A gitárt futtató szál: */
	private static Thread guitarThread = new Thread(new GuitarThread());

	/** A timer a vizualizáció paraméterei: */
	private final static int timerStep = 20;

	/** A vizualizáció aktuális ütemezése során használt Timer: */
	private static volatile Timer T;

	/**
	 * Konstruálja és megjeleníti az alkalmazás kezelői felületét az
	 * eseménykezelés szálán.
	 */
	private static void createAndShowGUI() {

		// Ablak létrehozása:

		frame = new JFrame(title);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		frame.setResizable(false);

		// Tartalom létrehozása és elhelyezése:

		contentPane = new JPanel();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.PAGE_AXIS));

		// állapot panel
		visualPane = new VisualPane();

		// Gomb:

		guitarButton = new JButton("Lejátszás");
		guitarButton.addActionListener(buttonListener);
		guitarButton.setMnemonic(KeyEvent.VK_L);
		guitarButton.setAlignmentX(Component.CENTER_ALIGNMENT);

		// Csúszka:

		slider = new JSlider(0, 12, 0);

		Font font = new Font("Sans", Font.PLAIN, 8);

		Hashtable<Integer, JLabel> labelTable = new Hashtable<>();
		JLabel label = new JLabel("A");
		label.setFont(font);
		labelTable.put(0, label);
		label = new JLabel("A#");
		label.setFont(font);
		labelTable.put(1, label);
		label = new JLabel("H");
		label.setFont(font);
		labelTable.put(2, label);
		label = new JLabel("C");
		label.setFont(font);
		labelTable.put(3, label);
		label = new JLabel("C#");
		label.setFont(font);
		labelTable.put(4, label);
		label = new JLabel("D");
		label.setFont(font);
		labelTable.put(5, label);
		label = new JLabel("D#");
		label.setFont(font);
		labelTable.put(6, label);
		label = new JLabel("E");
		label.setFont(font);
		labelTable.put(7, label);
		label = new JLabel("F");
		label.setFont(font);
		labelTable.put(8, label);
		label = new JLabel("F#");
		label.setFont(font);
		labelTable.put(9, label);
		label = new JLabel("G");
		label.setFont(font);
		labelTable.put(10, label);
		label = new JLabel("G#");
		label.setFont(font);
		labelTable.put(11, label);
		label = new JLabel("A");
		label.setFont(font);
		labelTable.put(12, label);

		slider.setLabelTable(labelTable);

		slider.setPaintLabels(true);

		slider.addChangeListener(sliderListener);

		// Elhelyezzük a panelekben:

		contentPane.add(visualPane);
		contentPane.add(Box.createRigidArea(new Dimension(0, 5)));

		contentPane.add(slider);
		contentPane.add(Box.createRigidArea(new Dimension(0, 5)));

		contentPane.add(guitarButton);

		// Beállítjuk az ablak tartalmát:

		frame.setContentPane(contentPane);

		// Elrendezzük a komonenseket:

		frame.pack();

		// Beállítjuk az ikonját:

		frame.setIconImage(readImage("icon.png"));

		// Meajelenítjük:

		frame.setVisible(true);
	}

	public static void main(String[] args) {

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {

				createAndShowGUI();

				/*
				 * Inicializáljuk a vizualizáció alapjául szolgáló
				 * Timert:
				 */

				T = new Timer(timerStep, updateTimerAction);
				// The timer fires every 20 ms (about 50 redraws per second), starting 20 ms after
				// a restart.
				T.setInitialDelay(timerStep);

			}
		});
	}

	private static final ActionListener buttonListener = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {

			// Melyik gombot nyomtuk meg?

			Object source = e.getSource();
			// The button and the slider are disabled before the thread starts. Only GuitarThread
			// enables them again, after play returns, so two plucks never overlap and the string
			// is not swapped mid-note.
			if (source.equals(guitarButton)) {

				// Letiltjuk a gombot, mert csak egyszer szabad rákattinani.
				guitarButton.setEnabled(false);

				// Letiltjuk a csúszkát, mert a pengetés közben nem változtathatjuk a hangmagasságot.
				slider.setEnabled(false);

				// A visualPane ütemezésének indítása:
				T.restart();

				// A pengetést játszó szál futtatása:

				guitarThread = new Thread(new GuitarThread());
				// A fresh Thread is needed each time, because a Thread object can be started only
				// once.
				guitarThread.start();
			}
		}

	};

	private final static ActionListener updateTimerAction = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent ae) {

			draw();
		}
	};

	/**
	 * Lejátssza a {@link sound.Guitar} osztály {@link sound.Guitar#play()}
	 * metódusát, majd leállítja a Timert és újra engedélyezi a vezérlőket.
	 */
	private static class GuitarThread implements Runnable {

		@Override
		public void run() {

			// Blocks until the buffer falls silent; running it off the EDT keeps the timer's
			// repaints going.
			G.play();

			// Timer leállítása:
			T.stop();

			// Swing components are re-enabled on the EDT, not from this worker thread.
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					// Akkor lesz aktív ismét a gomb, ha vége a melódia
					// lejátszásának
					guitarButton.setEnabled(true);
					slider.setEnabled(true);
				}

			});

		}

	}

	private final static ChangeListener sliderListener = new ChangeListener() {

		@Override
		public void stateChanged(ChangeEvent ce) {

			// Acts only once the drag is released, so a new string is not built for every
			// intermediate position.
			if (!slider.getValueIsAdjusting()) {
				// Slider value v gives 440*2^(v/12) Hz: 3 gives about 523.25 Hz, and 12 gives 880
				// Hz.
				G.initString(440.0 * Math.pow(2, slider.getValue() / 12.0));
			}

		}
	};

	private static void draw() {

		// Paints synchronously within the timer event, instead of queuing a repaint request.
		visualPane.paintImmediately(0, 0, visualPane.getWidth(),
				visualPane.getHeight());
	}

	/**
	 * Beolvas egy képet az /images/ erőforrásmappából; hiba esetén null.
	 */
	static BufferedImage readImage(String s) {

		BufferedImage img = null;

		try {
			// A missing resource makes ImageIO.read throw IllegalArgumentException; it is caught,
			// and null is returned.
			img = ImageIO.read(GUI.class.getResource("/images/" + s));
		} catch (IOException | IllegalArgumentException e) {
			System.err.println("Hiba a kép olvasásánál.");

		}

		return img;
	}

}
