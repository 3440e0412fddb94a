/*
 * Runs AudioFunctions.rettenet on one WAV file with four speed factors.
 */
package sound;

public class SoundTest {
	
	public static void main(String[] args) {
		AudioFunctions.rettenet("cs_berzsenyisindulo.wav", 0.8, 1.0, 1.2, 1.4);
		
	}

}
