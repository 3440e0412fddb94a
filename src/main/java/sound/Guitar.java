package sound;

import edu.princeton.cs.introcs.StdAudio;

/** Egy pengethető gitárt szimulál. */
public class Guitar {

	/** Ez a gitár pengetett hangját alakítja: */
	private volatile GuitarString GS;

	/** A gitár kimeneti puffere (a vizualizációhoz): */
	volatile RingBuffer RB;

	/**
	 * Konstruálja a gitárt.<br>
	 * <i><font size=2>
	 * Alapértelmezett frekvencia: 440 Hz<br>
	 * A kimeneti puffer a hangszál pufferének 7-szerese</i>
	 */
	Guitar() {

		initString(440);

		// Sized from the 440 Hz string (100 * 7 = 700), and it keeps that size after initString
		// changes the frequency.
		RB = new RingBuffer(GS.RB.capacity * 7);

	}

	/**
	 * Modifikálja a pengetett hang frekvenciáját.
	 * 
	 * @param freq
	 *            Az új frekvencia értéke Hz-ben.
	 */
	final void initString(double freq) {
		GS = new GuitarString(freq);
	}

	/**
	 * Megpengeti a GuitarString GS hangszálat, és lejátssza a hangot, amíg
	 * el nem hal.
	 */
	void play() {

		GS.start();

		int i = 0;

		do {

			// Drops the oldest sample so that RB always holds the latest samples for drawing.
			if (RB.isFull()){
				RB.dequeue();
			}
			
			RB.enqueue(GS.advance());
			StdAudio.play(RB.peek());
			
			// Csak minden 50000. mintánál ellenőrizzük, elhalt-e a hang:
			i++;
			// 50000 samples is about 1.13 s at 44100 Hz, so silence is detected at most that late.
			i %= 50000;

		} while (!(i == 0 && isSilenced()));

	}

	/** Játszon egy kicsit. */
	public static void main(String[] args) {
		Guitar G = new Guitar();

		G.play();
	}

	/**
	 * Igaz, ha a puffer minden eleme legfeljebb 0.005 abszolút értékű.
	 */
	private boolean isSilenced() {
		for (int i = 0; i < RB.capacity; i++) {
			if (Math.abs(RB.T[i]) > 0.005) {
				return false;
			}
		}
		return true;
	}

}
