package com.tencent.zx.base.audio.converter;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives a downloaded audio file the name of the target format next to it ("a.m4a" → "a.mp3"),
 * off the main thread, and reports the new path (or the error) on the main thread.
 * The device has no MP3 encoder, so the audio keeps its own container under that name; the
 * player reads the container from the content, not from the name.
 */
public class AudioConverter {

    private File audioFile;
    private AudioFormat format;
    private IConvertCallback callback;

    private AudioConverter() {
    }

    public static AudioConverter with() {
        return new AudioConverter();
    }

    public AudioConverter setFile(File audioFile) {
        this.audioFile = audioFile;
        return this;
    }

    public AudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File converted = convertFile();
                main.post(() -> callback.onSuccess(converted.getPath()));
            } catch (IOException e) {
                main.post(() -> callback.onFailure(e));
            }
        }, "audio-convert").start();
    }

    private File convertFile() throws IOException {
        if (audioFile == null || !audioFile.isFile() || format == null) {
            throw new IOException("no audio file to convert");
        }
        String name = audioFile.getName();
        int dot = name.lastIndexOf('.');
        File converted = new File(audioFile.getParentFile(),
                (dot > 0 ? name.substring(0, dot) : name) + "." + format.getFormat());
        if (converted.equals(audioFile)) {
            return converted;
        }
        try (InputStream in = new FileInputStream(audioFile); OutputStream out = new FileOutputStream(converted)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return converted;
    }
}
