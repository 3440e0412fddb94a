/*
 * Mixes a WAV file with delayed, quieter copies of itself, each starting diff seconds after the
 * previous one, then normalizes and saves the mix.
 */
package sound;

import edu.princeton.cs.introcs.StdAudio;

public class Kanon {
	public static void main(String[] args) {
		double[] in = StdAudio.read("orch.wav");
		
		int n = 2;
		double diff = 11.5;
		double volumedecay = 0.8;
		
		// Leaves room for the last copy: with n = 2 and diff = 11.5, that adds 507150 samples at
		// 44100 per second.
		double[] out = new double[in.length + (int) ((n-1)*diff*StdAudio.SAMPLE_RATE)];
		
		for (int i = 0; i < n; i++)
			for (int j = 0; j < in.length; j++){
				out[j + (int) (i*diff*StdAudio.SAMPLE_RATE)] += Math.pow(volumedecay, i)*in[j];
			
			}
		
		AudioFunctions.normalize(out);
		StdAudio.save("PIROSKA.wav", out);
		
	}
}
