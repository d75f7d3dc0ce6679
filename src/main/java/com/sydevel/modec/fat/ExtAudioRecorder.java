/*
 * Records in a fixed call order: prepare() opens the microphone and writes a 44-byte zero header
 * placeholder, start() runs a thread that appends raw samples, and stop() joins that thread and
 * writes the real header at the front. The header takes its sizes from payloadSize, counted by the
 * reader.
 */
package com.sydevel.modec.fat;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

// Records 16-bit mono PCM from the microphone into a WAV file
public class ExtAudioRecorder {
	private static final int SAMPLE_RATE = 44100;
	private static final int HEADER_LENGTH = 44;
	private AudioRecord audioRecord;
	private RandomAccessFile file;
	private String filePath;
	private Thread reader;
	/**
	 * volatile so the reader thread sees stop() clear it.
	 */
	private volatile boolean recording;
	/**
	 * Written only by the reader thread; stop() reads it after join(), so the count is complete.
	 */
	private int payloadSize;

	// only the uncompressed recorder is made: the one GecewR asks for
	public static ExtAudioRecorder getInstanse(boolean recordingCompressed) {
		return new ExtAudioRecorder();
	}

	public void setOutputFile(String path) {
		filePath = path;
	}

	public void prepare() {
		// At least 4096 bytes, whatever the minimum the platform reports.
		int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT), 4096);
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		try {
			file = new RandomAccessFile(filePath, "rw");
			// An older, longer file at the same path is cut to nothing before the placeholder goes
			// in.
			file.setLength(0);
			file.write(new byte[HEADER_LENGTH]);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		payloadSize = 0;
	}

	public void start() {
		audioRecord.startRecording();
		recording = true;
		reader = new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[2048];
				while (recording) {
					int read = audioRecord.read(buffer, 0, buffer.length);
					// Zero or negative results carry no data and are skipped; the loop keeps
					// reading while recording is set.
					if (read <= 0)
						continue;
					try {
						file.write(buffer, 0, read);
						payloadSize += read;
					} catch (IOException e) {
						// A failed write ends the loop, so the header covers only the bytes
						// written before it.
						recording = false;
					}
				}
			}
		});
		reader.start();
	}

	public void stop() {
		// The flag is cleared and the recorder stopped before join, so the reader's pending read
		// returns and the thread can end.
		recording = false;
		audioRecord.stop();
		try {
			reader.join();
			file.seek(0);
			file.write(header());
			file.close();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// frees the microphone; prepare() makes a new recorder
	public void reset() {
		audioRecord.release();
		audioRecord = null;
	}

	public void release() {
		if (audioRecord != null)
			audioRecord.release();
	}

	private byte[] header() {
		byte[] h = new byte[HEADER_LENGTH];
		put(h, 0, "RIFF");
		// The RIFF size counts the file minus its first 8 bytes: one second of audio is 88200
		// bytes, giving 88236 here and a file of 88244.
		putInt(h, 4, 36 + payloadSize, 4);
		put(h, 8, "WAVEfmt ");
		putInt(h, 16, 16, 4); // fmt chunk size
		putInt(h, 20, 1, 2); // PCM
		putInt(h, 22, 1, 2); // mono
		putInt(h, 24, SAMPLE_RATE, 4);
		putInt(h, 28, SAMPLE_RATE * 2, 4); // byte rate
		putInt(h, 32, 2, 2); // block align
		putInt(h, 34, 16, 2); // bits per sample
		put(h, 36, "data");
		putInt(h, 40, payloadSize, 4);
		return h;
	}

	private static void put(byte[] h, int at, String s) {
		for (int i = 0; i < s.length(); i++)
			h[at + i] = (byte) s.charAt(i);
	}

	/**
	 * Little-endian, low byte first: 44100 is 0xAC44 and is written as AC44 reversed, 44 AC 00 00.
	 */
	private static void putInt(byte[] h, int at, int value, int bytes) {
		for (int i = 0; i < bytes; i++)
			h[at + i] = (byte) (value >> (8 * i));
	}
}
