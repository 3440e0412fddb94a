package sound;

/** Adatsorok kirajzolása egy {@link Draw} felületre. */
class Stats {

	/**
	 * Vonallal köti össze az (i, a[i]) pontokat; i a teljes szélességet
	 * kitölti.
	 */
	public static void plotLines(double[] a, Draw D) {
		int N = a.length;
		D.setXScale(0, N - 1);
		for (int i = 1; i < N; i++) {
			D.line(i - 1, a[i - 1], i, a[i]);
		}
	}

}
