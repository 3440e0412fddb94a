package sound;

import edu.princeton.cs.introcs.StdAudio;
import edu.princeton.cs.introcs.StdDraw;
import edu.princeton.cs.introcs.StdStats;

/**
 * Utility routines that read, transform and write WAV sample arrays through StdAudio, at its
 * StdAudio.SAMPLE_RATE (44100) samples per second throughout.
 */
public class AudioFunctions {
	

	/** <b>Hangkeverések bedobása (laza verzió):</b><br>
	 * <i>Kimeneti fájlneve automatikusan: indulo-rettenet.wav</i>
	 * @param filename beolvasandó wav fájlnév
	 * @param lambda egy vagy több érték megadása egymás után szóközöket használva
	 */
	static void rettenet(String filename,double ... lambda) {
		// lambda must hold at least one value, because lambda[0] is read before the loop; calling
		// with no values throws ArrayIndexOutOfBoundsException.
		double[] in = StdAudio.read(filename);

		// A legkisebb abszolút értékű lambda adja a leghosszabb hangsávot, ez határozza meg a kimenet hosszát
		double minAbsLambda = Math.abs(lambda[0]);
		for (double l:lambda){
			if(Math.abs(l) < minAbsLambda) minAbsLambda = Math.abs(l);
		}
				
		// The output is as long as the slowest wave: 44100 input samples and a smallest |lambda|
		// of 0.8 give 55125 samples.
		double[] Out = new double[trLength(in,minAbsLambda)];
		
		// A szuperponálandó hullámok:
		double[][] out = new double[lambda.length][];
			
		for (int j = 0; j < lambda.length; j++){
			System.out.println("Building wave #"+(j+1)+" of "+(lambda.length)+"...");
			out[j] = transf(in,lambda[j]);
		}
		// Szuperpozíció
		System.out.println("Superimposing...");
		for (int i = 0; i < Out.length; i++){
			for (int j = 0; j < lambda.length; j++){
				try{
					// Waves with a larger |lambda| are shorter than Out; the swallowed index
					// exception makes them contribute nothing past their own end.
					Out[i] += out[j][i];
				}
				catch( ArrayIndexOutOfBoundsException e) {}
			}
		}
	
		// Normalizálás:
		
		normalize(Out);
		
		System.out.println("Done. Playing...");
		StdAudio.play(Out);
		System.out.println("Saving...");
		StdAudio.save("indulo-rettenet.wav", Out);
		
		StdAudio.close();
	}

	static double[] transf(double[] in, double lambda){
		double[] tr = new double[trLength(in, lambda)];
		for (int i = 0; i < tr.length; i++){
			// Reads every lambda-th input sample, so lambda 2 halves the length and raises the
			// pitch an octave; the sign of lambda is ignored.
			tr[i] = in[ (int) Math.abs(i*lambda)];
		}
		return tr;
	}
	
	private static int trLength(double[] in, double lambda){
		// Truncated so the last read index stays inside in: 1000 samples and lambda 1.2 give 833,
		// and |832*1.2| = 998.
		return (int) (Math.abs(in.length/lambda));
	}
	
	static void normalize(double[] t){
		
		// Normalizálás:

				double max = 0;
				for (double d:t){
					if (Math.abs(d) > max) max = Math.abs(d);
				}
				
				// Arrays whose peak is already within [-1, 1] are left untouched.
				if (max <= 1){
					return;
				}
				
				System.out.println("Normalization required...");
		
				for (int i = 0; i < t.length; i++){
					// Dividing by 1.05*max leaves the peak at about 0.952, just under full scale.
					t[i] /= (max*1.05);
				}
				
	}

	/**
	 * Slice and save a block of a WAV file.
	 * @param filename File path
	 * @param from The beginning of the slice in seconds
	 * @param to The end of the slice in seconds
	 */
	static void cut(String filename, double from, double to){
		double[] in = StdAudio.read(filename);
		
		// Inclusive range: from 1.0 to 2.0 gives N = 44100 and 44101 samples starting at index
		// 44100.
		int N = (int) (StdAudio.SAMPLE_RATE*(to-from));
		
		double[] out = new double[N+1];
		
		for (int i = 0; i <= N; i++){
			out[i] = in[ (int) (from*StdAudio.SAMPLE_RATE) + i];
		}
		
		// Both bounds are appended to the full input name, e.g. "a.wav-1.0-2.0.wav".
		StdAudio.save(filename+"-"+from+"-"+to+".wav", out);
	}

	/**
	 * Invert the values of a WAV File (numbers will be multiplied by -1)
	 * @param filename
	 * @deprecated
	 */
	@Deprecated
	static void invert(String filename){
		double[] in = StdAudio.read(filename);
		
		for (int i = 0; i < in.length; i++){
			in[i] *= -1;
		}
		
		StdAudio.save(filename+"-INV.wav", in);
	}

	/**
	 * Switch time in a WAV file number-elements' array will be reversed
	 * @param filename
	 */
	static void revert(String filename){
		double[] in = StdAudio.read(filename);
		
		int N = in.length;
		
		double[] out = new double[N];
		
		for (int i = 0; i < N; i++){
			out[N - i - 1] = in[i]; 
		}
		
		StdAudio.save(filename+"-REV.wav", out);
	}

	/**
	 * The function scales the samples of the in-array by their maximum and searches for the second index j (after 0)
	 * whose scaled sample differs from the first scaled sample by less than 0.05 while the one before it does not. <br>
	 * I call this length "period"!
	 * @param in The signal as an array
	 * @param drawPlot Draw with StdStats the samples of the found period
	 * @return The frequency of the signal in Hz
	 */
	static double analize(double[] in, boolean drawPlot){
		StdDraw.setYscale(-Math.PI, Math.PI);
		
		double amplitude = StdStats.max(in);

		// Fixed at 441001 entries, so in may hold at most that many samples; entries past
		// in.length stay 0.
		double[] inSin = new double[441001];

		for (int i = 0; i < in.length; i++){
			inSin[i] = (in[i]/amplitude);
		}

			int j = 1;
			boolean first = false;
			double[] inSample;

			while( true ){
				// The first near-match is only recorded; the loop stops at the second one, and j
				// becomes the period.
				if (Math.abs(inSin[j] - inSin[0]) < 0.05 && Math.abs(inSin[j-1] - inSin[0]) >= 0.05){
					if (!first){
						first = true;
					}
					else{
						inSample = new double[j];
						System.arraycopy(in, 0, inSample, 0, j);
						if (drawPlot) StdStats.plotLines(inSample);
						break;
					}
				}
				j++;
			}
			
			// Period j in samples becomes a frequency: j = 100 gives 441 Hz.
			double frq = StdAudio.SAMPLE_RATE/(j+0.0);
			
			System.out.println("The sound's frequency is: " + frq + " Hz");
			return frq;
	}

}
