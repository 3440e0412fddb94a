package sound;

import edu.princeton.cs.introcs.StdDraw;
import edu.princeton.cs.introcs.StdStats;

/** Fix kapacitású, tömb alapú körkörös FIFO puffer. */
class RingBuffer {
	public final int capacity;

	/**
	 * first is the next slot to read, and last is the next slot to write. size tells full from
	 * empty when the two are equal.
	 */
	public int first, last, size;
	/** Egy beágyazott tömbös lista: */
	public double[] T;

	/** Létrehoz egy capacity méretű FIFO listát. */
	public RingBuffer(int capacity) {
		this.capacity = capacity;
		first = 0;
		last = 0;
		size = 0;

		T = new double[capacity];
	}

	/** Méretét meghatározó függvény */
	public int size() {
		return size;
	}

	/** Üres? */
	public boolean isEmpty() {
		return size == 0;
	}

	/** Telt? */
	public boolean isFull() {
		return size == capacity;
	}

	/** Enqueue */
	public void enqueue(double d) {
		if (isFull()) {
			throw new RuntimeException("Tele van a buffer");
		}

		T[last] = d;

		size++;

		last = (last + 1) % capacity;
	}

	/**
	 * Dequeue. A kivett elem helyét kinullázza.
	 */
	public double dequeue() {
		if (isEmpty()) {
			throw new RuntimeException("Üres a buffer");
		}

		double tmp = T[first];
		// Zeroing the freed slot makes readers of T, such as isSilenced and visualize, see 0 where
		// nothing is queued.
		T[first] = 0;

		first = (first + 1) % capacity;

		size--;

		return tmp;
	}

	/** first index-es érték lekérdezése */
	public double peek() {
		// On an empty buffer this returns the stored 0 and does not throw.
		return T[first];
	}

	/**
	 * n. index értékét kérdezi le, index 0-tól indul.
	 */
	public double value(int n) {
		return T[(first + n) % capacity];
	}

	@Deprecated
	public void visualizeStd() {
		if (isFull()) {
			StdDraw.show(2);
			StdDraw.clear();
			StdStats.plotLines(T);
		}
		
	}
	
	public void visualize(Draw D){
		if (isFull()){
			// Plots T in storage order, not starting from first.
			Stats.plotLines(T,D);
		}
	}

	public void print() {
		for (int i = 0; i < T.length; i++) {
			System.out.print(T[i] + " ");
		}
		System.out.println();
	}

}
