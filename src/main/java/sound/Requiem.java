/*
 * Reads note events from BI.txt, sums each one as a sine tone into a single shared fixed-length
 * sample array, and saves that array as a WAV file.
 */
package sound;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Scanner;

import edu.princeton.cs.introcs.StdAudio;

public class Requiem {

	/**
	 * Holds 40 seconds at 44100 samples per second, plus one sample.
	 */
	static double[] leftHand = new double[1764001];
	
	/**
	 * note counts semitones from 440 Hz, so note 3 gives about 523.25 Hz; writes N + 1 samples
	 * from the start time and returns null.
	 */
	public static double[] addNote(double note, double from, double to,
			double volume) {
		// Freq.:
		double hz = 440*Math.pow(2, note/12);

		// Sample number:
		int N = (int) (StdAudio.SAMPLE_RATE*(to-from));

		for (int i = 0; i <= N; i++) {
			leftHand[i+(int) (StdAudio.SAMPLE_RATE * from)] += Math.sin(2 * Math.PI * i * hz / StdAudio.SAMPLE_RATE) * volume;
		}
		
		return null;
	}

	public static void main(String[] args) throws FileNotFoundException {
		
		Scanner be = new Scanner(new FileReader("BI.txt"));
		
		while (be.hasNext()){
			
			String s = be.next();
			
			// Tokens starting with % are skipped one at a time; any other token begins a group of
			// four numbers.
			if (s.charAt(0) == '%') continue;
			
			double note = Double.parseDouble(s);
			double from = Double.parseDouble(be.next());
			double to = Double.parseDouble(be.next());
			double volume = Double.parseDouble(be.next());
			
			addNote(note,from,to,volume);
		}
		
		StdAudio.save("BerzsenyiIndulo.wav", leftHand);
		
		StdAudio.close();
	}

}
