/*
 * Checks the audio functions through the files they write and the samples sent to the speaker
 * file. The first test builds its own expected mix and compares it with SoundTest's output file
 * and with the last sample played. The other tests check the cut, reverse and invert files, the
 * frequency found by analize, and that normalize leaves an array alone when its peak is already 1.
 */
package sound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import edu.princeton.cs.introcs.StdAudio;

public class AudioFunctionsTest {

	@Test
	public void soundTestSuperimposesTheWavesAndNormalizes() throws Exception {
		double[] tone = new double[4410];
		for (int i = 0; i < tone.length; i++) {
			tone[i] = 0.5 * Math.sin(i / 7.0);
		}
		StdAudio.save("cs_berzsenyisindulo.wav", tone);
		// Reading the file back gives the 16-bit quantized samples, which are what SoundTest
		// reads, so the expected mix is built from the same values.
		double[] in = StdAudio.read("cs_berzsenyisindulo.wav");

		SoundTest.main(null);

		double[] expected = new double[5512];
		double max = 0;
		for (int i = 0; i < expected.length; i++) {
			for (double l : new double[] { 0.8, 1.0, 1.2, 1.4 }) {
				// Stops each rate before it runs off the input. For l = 1.4 and 4410 samples, i <
				// 3150, so the largest index is (int) (3149 * 1.4) = 4408.
				if (i < (int) (in.length / l)) {
					expected[i] += in[(int) (i * l)];
				}
			}
			max = Math.max(max, Math.abs(expected[i]));
		}
		for (int i = 0; i < expected.length; i++) {
			// The mix is divided by 1.05 times its peak, so the loudest expected sample is about
			// 0.952.
			expected[i] /= max * 1.05;
		}
		// The waves together must pass 1, so this test really covers the normalizing step.
		assertTrue(max > 1);
		assertArrayEquals(expected, StdAudio.read("indulo-rettenet.wav"), 1e-4);
		double[] played = Speaker.samples();
		assertEquals(expected[played.length - 1], played[played.length - 1], 1e-4);
	}

	@Test
	public void cutRevertAndInvertWriteTheirFiles() {
		double[] ramp = new double[1000];
		for (int i = 0; i < ramp.length; i++) {
			ramp[i] = i / 2000.0;
		}
		StdAudio.save("a.wav", ramp);
		double[] in = StdAudio.read("a.wav");

		// 0.005 s and 0.01 s at 44100 Hz are samples 220.5 and 441. The test expects 221 samples,
		// from in[220] through in[440], in a file named after the input and both times.
		AudioFunctions.cut("a.wav", 0.005, 0.01);
		double[] cut = StdAudio.read("a.wav-0.005-0.01.wav");
		assertEquals(221, cut.length);
		assertEquals(in[220], cut[0], 0);
		assertEquals(in[440], cut[220], 0);

		AudioFunctions.revert("a.wav");
		double[] rev = StdAudio.read("a.wav-REV.wav");
		for (int i = 0; i < in.length; i++) {
			assertEquals(in[in.length - 1 - i], rev[i], 0);
		}

		AudioFunctions.invert("a.wav");
		double[] inv = StdAudio.read("a.wav-INV.wav");
		for (int i = 0; i < in.length; i++) {
			assertEquals(-in[i], inv[i], 0);
		}
	}

	@Test
	public void analizeFindsAndDrawsThePeriod() {
		double[] sine = new double[44100], low = new double[44100];
		for (int i = 0; i < sine.length; i++) {
			sine[i] = Math.sin(2 * Math.PI * 441 * i / 44100);
			low[i] = Math.sin(2 * Math.PI * 100 * i / 44100);
		}
		// A one-second 441 Hz sine must give exactly 441.
		assertEquals(441.0, AudioFunctions.analize(sine, true), 0);
		// neighbouring samples of a low tone are one pass, not a period of 2
		assertEquals(100.0, AudioFunctions.analize(low, false), 1);
	}

	@Test
	public void normalizeLeavesAPeakWithinOneAlone() {
		double[] t = { 0.5, -1.0, 0.25 };
		AudioFunctions.normalize(t);
		assertArrayEquals(new double[] { 0.5, -1.0, 0.25 }, t, 0);
	}

}
