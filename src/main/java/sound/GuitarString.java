package sound;

import edu.princeton.cs.introcs.StdAudio;

/**
 * Egy 'elaknul' hangszálat szimulál a Karplus-Strong algoritmus segítségével.
 * 
 * A hangszál működése egy Ring Bufferre épül. <b>Ezért
 * puffermetódusokon keresztül kommunikálhatunk vele.</b> A hangszál hangja a megadott
 * frekvenciának megfelelő.
 */
class GuitarString {

	/**
	 * A hullámokat tároló puffer. Puffer típusa miatt ez a puffer egy FIFO
	 * típusú listával jeleníthető meg illetve tekinthető annak.
	 * <p>
	 * A puffer kapacitása a kielégíteni kívánt pitch alapján számítódik.
	 */
	RingBuffer RB;

	/** We will decay energy on each tic by multiplying with this factor: */
	double EnergyDecay = 0.997;

	/**
	 * <b>Konstruáljunk egy szálat</b>, ami korrekt hangmagasságúan szól az
	 * alapján, hogy hány mintavételt kell tenni egy hullámhosszban. <br>
	 * A hangszál puffere ekkor teli, de nem pengetett állapotban áll. A
	 * pengetéshez {@link #start()} metódust kell meghívni.
	 * 
	 * @param freq
	 *            A hangszál frekvenciája (Hz)
	 */
	public GuitarString(double freq) {

		// Capacity is 44100/freq truncated: 440 Hz gives 100 samples, which actually sounds at 441
		// Hz.
		RB = new RingBuffer((int) (StdAudio.SAMPLE_RATE / freq));

		// Alapértelmezett: üres
		while (!RB.isFull()) {
			RB.enqueue(0);
		}
	}

	/**
	 * <b>Pengetés.</b> A hangszál puffereét véletlen zajjal töltjük fel.
	 */
	public void start() {

		// Előzőleges tartalom után
		while (!RB.isEmpty()) {
			RB.dequeue();
		}

		// Alapértelmezett: zaj a pengetés
		while (!RB.isFull()) {
			// Noise in [-0.5, 0.5) replaces the zeros; emptying the buffer first keeps it exactly
			// full.
			RB.enqueue(Math.random() - 0.5);
		}

	}

	/** Visszaadja a puffer első elemét. */
	public double sample() {
		return RB.peek();
	}

	/**
	 * Egy időegységnyi idő eltelte mintavételét számítjuk ki a Karplus-Strong
	 * algoritmus alapján. Hangot nem szólaltatunk meg, csak a minta számát
	 * "hozzuk létre", amelyet aztán lejátszhatunk is.
	 * 
	 * @return Az új minta számértéke.
	 */
	public double advance() {

		/* Adjon egy lépést: */

		// sample:
		double tmp = RB.dequeue();

		// After the dequeue, peek is the next sample. Their average, damped by 0.997, goes to the
		// back. One out and one in per step keeps the buffer full, so the period stays capacity
		// samples long.
		RB.enqueue(((tmp + RB.peek()) / 2.0) * EnergyDecay);

		return tmp;
	}

}
