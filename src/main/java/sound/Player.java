/*
 * Wraps a Java Sound playback line and a capture line, both opened in 16-bit mono 44100 Hz signed
 * little-endian format and started by the constructor. play writes a file's audio bytes to the
 * playback line, capture records for a given time and can replay and save the recording, amplify
 * loops forever passing rescaled microphone input to the speaker, and save writes raw bytes as WAV
 * or AU.
 */
package sound;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

import edu.princeton.cs.introcs.StdAudio;

public class Player {

	public final int sampleRate = 44100, bitsPerSample = 16, channels = 1;

	public SourceDataLine sourceLine;
	public TargetDataLine targetLine;
	public Clip clip;

	public Player() {
		AudioFormat format = new AudioFormat(sampleRate, bitsPerSample,
				channels, true, false);

		DataLine.Info sourceInfo = new DataLine.Info(SourceDataLine.class,
				format);
		DataLine.Info targetInfo = new DataLine.Info(TargetDataLine.class,
				format);

		// Get a sound card and open SourceDataLine for playback and TargetDataLine for capture...
		try {
			sourceLine = (SourceDataLine) AudioSystem.getLine(sourceInfo);
			sourceLine.open(format);

			targetLine = (TargetDataLine) AudioSystem.getLine(targetInfo);
			targetLine.open(format);
		} catch (LineUnavailableException e) {
			System.err.println("A Player objektumot nem lehetett létrehozni.");
			// If either line is unavailable, the message is printed and neither line is started; a
			// line not yet assigned stays null.
			return;
		}

		sourceLine.start();
		targetLine.start();

	}

	public void play(String filename) {
		byte[] d = readByte(filename);
		// The bytes go to the line with no format conversion, and the call blocks until the line
		// has accepted them.
		sourceLine.write(d, 0, d.length);
	}

	public void capture(double t, boolean playBack, String filename) {

		// Byte tömb, ahol tárolja a felvett jelet:
		byte[] data = new byte[(int) (sampleRate * t * 2)];

		System.out.println("Felvétel indul");
		// Blocks until the buffer is full: t = 2 seconds gives 44100 × 2 × 2 = 176400 bytes, two
		// per sample.
		targetLine.read(data, 0, data.length);
		if (playBack) {
			System.out.println(" Visszajátszás");
			sourceLine.write(data, 0, data.length);
		}
		// An empty name skips saving.
		if (!filename.equals("")) {
			System.out.println(" Mentés");
			save(filename, data);
		}
		System.out.println("Kész");
	}

	public void amplify() {
		while (true) {
			// Byte tömb, ahol tárolja a felvett jelet:
			byte[] data = new byte[44];
			// Each pass of the endless loop handles 44 bytes, that is 22 samples.
			targetLine.read(data, 0, data.length);
			int N = data.length;
			double[] d = new double[N / 2];
			for (int i = 0; i < N / 2; i++) {
				// Rebuilds each signed 16-bit sample from its low byte at 2i and its high byte at
				// 2i+1, then scales it by Short.MAX_VALUE.
				d[i] = ((short) (((data[2 * i + 1] & 0xff) << 8) + (data[2 * i] & 0xff)))
						/ ((double) Short.MAX_VALUE);

				// Any value under 0.001, every negative value included, becomes zero.
				if (d[i] < 0.001) {
					d[i] = 0;
				}
			}

			double max = 0;
			for (int i = 0; i < d.length; i++) {
				if (d[i] > max) {
					max = d[i];
				}
			}
			if (max > 0.001) {
				for (int i = 0; i < d.length; i++) {
					// Example: a peak of 0.3 gives a divisor of 9, so that peak becomes 1/30 of
					// full scale.
					d[i] /= max * 30;
				}
			}

			for (int i = 0; i < d.length; i++) {
				int temp = (short) (d[i] * Short.MAX_VALUE);
				// Written back low byte first, matching the little-endian format.
				data[2 * i + 0] = (byte) temp;
				data[2 * i + 1] = (byte) (temp >> 8);
			}

			sourceLine.write(data, 0, data.length);
			System.out.println(max);
		}
	}

	public boolean save(String filename, byte[] data) {
		AudioFormat format = new AudioFormat(sampleRate, bitsPerSample,
				channels, true, false);
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			// The frame count is bytes / 2, since each mono 16-bit frame takes two bytes.
			AudioInputStream ais = new AudioInputStream(bais, format,
					data.length / 2);
			if (filename.endsWith(".wav") || filename.endsWith(".WAV")) {
				AudioSystem.write(ais, AudioFileFormat.Type.WAVE, new File(
						filename));
			} else if (filename.endsWith(".au") || filename.endsWith(".AU")) {
				AudioSystem.write(ais, AudioFileFormat.Type.AU,
						new File(filename));
			} else {
				// Caught just below, so an unknown extension makes save return false.
				throw new RuntimeException("File format not supported: "
						+ filename);
			}
			return true;
		} catch (IOException | RuntimeException e) {
			System.err.println(e);
			return false;
		}
	}

	/**
	 * Beolvassa egy hangfájl nyers bájtjait fájlból, vagy ha az nem létezik,
	 * erőforrásként.
	 */
	private static byte[] readByte(String filename) {
		byte[] data = null;
		AudioInputStream ais;
		try {
			// try to read from file
			File file = new File(filename);
			if (file.exists()) {
				ais = AudioSystem.getAudioInputStream(file);
			}

			// try to read from URL
			else {
				// Otherwise the name is looked up as a resource relative to StdAudio.
				URL url = StdAudio.class.getResource(filename);
				ais = AudioSystem.getAudioInputStream(url);
			}

			// The buffer is sized by available(), and read until it is full.
			data = new byte[ais.available()];
			ais.readNBytes(data, 0, data.length);
			ais.close();
		} catch (IOException | UnsupportedAudioFileException e) {
			System.out.println(e.getMessage());
			throw new RuntimeException("Could not read " + filename);
		}

		return data;
	}

	public static void main(String[] args) {
		// Only opens and starts both lines; then main returns.
		new Player();
	}

}
