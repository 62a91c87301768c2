/*
 * Writes the public fields into the RIFF/WAVE header in field order: the four-letter tags as one
 * byte per letter, shorts as two and ints as four little-endian bytes. The caller fills the
 * numeric fields before calling getHeader.
 */
package com.tencent.qcloud.tim.uikit.component.audio.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The 44-byte header of a PCM WAV file (little-endian), from the fields PcmToWav sets.
 */
public class WaveHeader {

    public final char[] fileID = {'R', 'I', 'F', 'F'};
    public int fileLength;
    public char[] wavTag = {'W', 'A', 'V', 'E'};
    public char[] FmtHdrID = {'f', 'm', 't', ' '};
    public int FmtHdrLeth;
    public short FormatTag;
    public short Channels;
    public int SamplesPerSec;
    public int AvgBytesPerSec;
    public short BlockAlign;
    public short BitsPerSample;
    public char[] DataHdrID = {'d', 'a', 't', 'a'};
    public int DataHdrLeth;

    /**
     * Four tags (16 bytes), five ints (20) and four shorts (8) make the 44 bytes.
     */
    public byte[] getHeader() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeChars(out, fileID);
        writeInt(out, fileLength);
        writeChars(out, wavTag);
        writeChars(out, FmtHdrID);
        writeInt(out, FmtHdrLeth);
        writeShort(out, FormatTag);
        writeShort(out, Channels);
        writeInt(out, SamplesPerSec);
        writeInt(out, AvgBytesPerSec);
        writeShort(out, BlockAlign);
        writeShort(out, BitsPerSample);
        writeChars(out, DataHdrID);
        writeInt(out, DataHdrLeth);
        out.flush();
        return out.toByteArray();
    }

    /**
     * Low byte first: 16 bits per sample is written as 0x10 0x00.
     */
    private void writeShort(ByteArrayOutputStream out, int s) {
        out.write(s & 0xff);
        out.write((s >> 8) & 0xff);
    }

    /**
     * Little-endian: 44100 is written as 0x44 0xAC 0x00 0x00.
     */
    private void writeInt(ByteArrayOutputStream out, int n) {
        out.write(n & 0xff);
        out.write((n >> 8) & 0xff);
        out.write((n >> 16) & 0xff);
        out.write((n >> 24) & 0xff);
    }

    private void writeChars(ByteArrayOutputStream out, char[] id) {
        for (char c : id) {
            // Writes only the low eight bits of each char, which is enough for these ASCII tags.
            out.write(c);
        }
    }
}
