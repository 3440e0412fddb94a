/*
 * Runs Requiem on a two-line BI.txt and checks the first 0.2 s of its output. The output must hold
 * a 0.5-volume 440 Hz tone over samples 0 to 4410, plus a 0.25-volume 880 Hz tone over samples
 * 2205 to 4410 whose phase starts at 2205.
 */
package sound;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import edu.princeton.cs.introcs.StdAudio;

public class RequiemTest {

	@Test
	public void notesSoundAtTheirTimeAndVolumeAndAddUp() throws Exception {
		Files.write(Paths.get("BI.txt"), "%teszt 0 0 0.1 0.5\n12 0.05 0.1 0.25\n".getBytes());

		Requiem.main(null);

		double[] out = StdAudio.read("BerzsenyiIndulo.wav");
		// 1764001 samples is 40 s at 44100 Hz plus one sample.
		assertEquals(1764001, out.length);
		for (int k = 0; k < 8820; k++) {
			double expected = k > 4410 ? 0 : 0.5 * Math.sin(2 * Math.PI * k * 440 / 44100);
			if (k >= 2205 && k <= 4410) {
				expected += 0.25 * Math.sin(2 * Math.PI * (k - 2205) * 880 / 44100);
			}
			assertEquals(expected, out[k], 1e-4);
		}
	}

}
