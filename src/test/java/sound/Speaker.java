package sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A stand-in hangkártya hangszórófájlja (SPEAKER) a tesztekhez. */
class Speaker {

	/** A hangszóróba eddig kiírt 16 bites minták, [-1, 1] tartományban. */
	static double[] samples() throws IOException {
		byte[] b = Files.readAllBytes(Paths.get(System.getenv("SPEAKER")));
		double[] d = new double[b.length / 2];
		for (int i = 0; i < d.length; i++) {
			d[i] = (short) ((b[2 * i + 1] << 8) | (b[2 * i] & 0xff)) / 32767.0;
		}
		return d;
	}

	/**
	 * A from után első hangos pengetés egy p hosszú húr Karplus-Strong lépését
	 * követi: s[n+p] = 0.997 * (s[n] + s[n+1]) / 2.
	 */
	static void assertPluck(double[] s, int from, int p) {
		while (Math.abs(s[from]) < 0.1) {
			from++;
		}
		from += 1000;
		double loudest = 0;
		for (int n = from; n < from + 500; n++) {
			assertEquals(0.997 * (s[n] + s[n + 1]) / 2, s[n + p], 3 / 32767.0);
			loudest = Math.max(loudest, Math.abs(s[n]));
		}
		assertTrue(loudest > 0.01);
	}

}
