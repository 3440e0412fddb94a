/*
 * Runs Kanon on a constant 11.6 s input. The second entry starts 507150 samples (11.5 s) later at
 * 0.8 volume, and the sum is scaled by 1.05 times its peak.
 */
package sound;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import edu.princeton.cs.introcs.StdAudio;

public class KanonTest {

	@Test
	public void secondEntryComesInLaterAndSofterAndIsNormalized() {
		// 11.6 s: the two entries overlap for 0.1 s, where 0.6 + 0.8 * 0.6 = 1.08 passes 1
		double[] orch = new double[511560];
		Arrays.fill(orch, 0.6);
		StdAudio.save("orch.wav", orch);
		double in = StdAudio.read("orch.wav")[0];

		Kanon.main(null);

		double[] out = StdAudio.read("PIROSKA.wav");
		// Where the entries overlap, the peak is in + 0.8 * in = 1.8 * in.
		double scale = 1.8 * in * 1.05;
		assertEquals(511560 + 507150, out.length);
		// The last sample before the second entry holds the first entry alone.
		assertEquals(in / scale, out[507149], 1e-4);
		assertEquals(1.8 * in / scale, out[507150], 1e-4);
		assertEquals(0.8 * in / scale, out[out.length - 1], 1e-4);
	}

}
