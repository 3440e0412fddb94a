/*
 * Writes the microphone signal as raw 16-bit little-endian bytes to the file named by MICROPHONE,
 * and also as hang.wav. Each test makes a new Player and closes its sourceLine before reading back
 * what reached the speaker file.
 */
package sound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.sound.sampled.AudioSystem;

import org.junit.BeforeClass;
import org.junit.Test;

import edu.princeton.cs.introcs.StdAudio;

/** Minden Player a mikrofonfájl elejéről olvas, és üres hangszórófájlba ír. */
public class PlayerTest {

	/** A mikrofon jele: 0.05 s, 441 Hz-es szinusz. */
	private static final double[] MIC = new double[2205];

	@BeforeClass
	public static void microphone() throws Exception {
		byte[] b = new byte[MIC.length * 2];
		for (int i = 0; i < MIC.length; i++) {
			// An amplitude of 10000 out of 32767 and a 100-sample period give a 441 Hz tone at
			// 44100 Hz.
			short s = (short) (10000 * Math.sin(2 * Math.PI * i / 100));
			// Stores the quantized value in the same form Speaker.samples decodes it, so later
			// checks can use zero tolerance.
			MIC[i] = s / 32767.0;
			b[2 * i] = (byte) s;
			b[2 * i + 1] = (byte) (s >> 8);
		}
		// The file exists before the JVM first touches sound.
		Files.write(Paths.get(System.getenv("MICROPHONE")), b);
		StdAudio.save("hang.wav", MIC);
	}

	@Test
	public void playWritesTheFileToTheSpeaker() throws Exception {
		Player P = new Player();
		P.play("hang.wav");
		P.sourceLine.close();
		assertArrayEquals(MIC, Speaker.samples(), 1e-4);
	}

	@Test
	public void captureRecordsPlaysBackAndSaves() throws Exception {
		Player P = new Player();
		P.capture(0.05, true, "felvetel.wav");
		P.sourceLine.close();
		// Zero tolerance: the recorded bytes must be played back exactly as they came in.
		assertArrayEquals(MIC, Speaker.samples(), 0);
		assertArrayEquals(MIC, StdAudio.read("felvetel.wav"), 0);
	}

	@Test
	public void captureSavesAuOrNothingAndRefusesOtherFormats() throws Exception {
		Player P = new Player();
		P.capture(0.05, false, "felvetel.au");
		assertEquals(MIC.length, AudioSystem.getAudioFileFormat(new File("felvetel.au")).getFrameLength());
		String[] files = new File(".").list();
		P.capture(0.05, false, "");
		// An empty file name must not create any file.
		assertArrayEquals(files, new File(".").list());
		assertFalse(P.save("felvetel.mp3", new byte[4]));
		P.sourceLine.close();
		// With playback off, nothing may reach the speaker.
		assertEquals(0, Speaker.samples().length);
	}

	@Test
	public void amplifyZeroesLowSamplesAndScalesTheLoudestToOneThirtieth() throws Exception {
		Player P = new Player();
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// After five blocks the printing throws, and that ends amplify's endless loop.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				if (b == '\n' && printed.toString().split("\n").length == 5) {
					throw new IllegalStateException();
				}
				printed.write(b);
			}
		}));
		// The thread is a daemon so a loop that never ends cannot keep the JVM running. The
		// handler swallows the exception that stops the loop.
		Thread T = new Thread(P::amplify);
		T.setDaemon(true);
		T.setUncaughtExceptionHandler((t, e) -> {});
		T.start();
		T.join(60000);
		System.setOut(out);
		P.sourceLine.close();

		String[] max = printed.toString().split("\n");
		// The first printed value is the loudest sample of the first block, MIC[21].
		assertEquals(MIC[21], Double.parseDouble(max[0]), 0);
		assertEquals(0, Double.parseDouble(max[3]), 0);
		double[] s = Speaker.samples();
		assertEquals(0, s[0], 0);
		// The loudest sample is scaled to 1/30. Other samples keep their ratio to it, and samples
		// 66 to 87 must be zeroed.
		assertEquals(1 / 30.0, s[21], 1e-4);
		assertEquals(MIC[10] / MIC[21] / 30, s[10], 1e-4);
		for (int i = 66; i < 88; i++) {
			assertEquals(0, s[i], 0);
		}
	}

}
