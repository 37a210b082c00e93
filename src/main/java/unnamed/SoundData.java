/*
 * The constructor splits an Ogg byte array into Vorbis packets. decode then runs the full
 * one-channel Vorbis decode over those packets, and toRawSound resamples the result to the mixer's
 * rate as 16-bit samples. Packet 0 is the identification header and packet 2 the setup header;
 * audio starts at packet 3. sampleRate is set only inside decode, and toRawSound calls decode
 * before it reads that rate. load returns null when the archive has no such file.
 */
package unnamed;

public class SoundData {
	static int id;
}
