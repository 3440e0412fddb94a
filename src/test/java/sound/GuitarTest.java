/*
 * Checks Guitar.play and GuitarString. Guitar.play must return only when every value in its buffer
 * is within 0.005, and the sound it played must follow a 100-sample Karplus-Strong string. A new
 * GuitarString must be filled with noise in [-0.5, 0.5), and each advance must follow the
 * Karplus-Strong step.
 */
package sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class GuitarTest {

	@Test
	public void playPlucksAndReturnsOnceTheSoundDiesOut() throws IOException {
		Guitar G = new Guitar();
		G.play();
		for (double d : G.RB.T) {
			assertTrue(Math.abs(d) <= 0.005);
		}
		Speaker.assertPluck(Speaker.samples(), 0, 100);
	}

	@Test
	public void stringIsPluckedWithNoiseAndStepsByKarplusStrong() {
		GuitarString GS = new GuitarString(441);
		GS.start();
		double sum = 0;
		for (double d : GS.RB.T) {
			assertTrue(d >= -0.5 && d < 0.5);
			sum += Math.abs(d);
		}
		// With 100 samples, a sum above 10 rules out a silent or nearly silent buffer.
		assertTrue(sum > 10);
		double front = GS.RB.value(0), next = GS.RB.value(1);
		assertEquals(front, GS.advance(), 0);
		// advance returns the front value and adds the decayed average at the back, which is index
		// 99 of the 100-sample buffer.
		assertEquals((front + next) / 2 * 0.997, GS.RB.value(99), 1e-12);
		assertTrue(GS.RB.isFull());
	}

}
