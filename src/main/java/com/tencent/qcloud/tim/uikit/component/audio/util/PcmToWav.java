/*
 * Joins a list of raw PCM files into a single WAV file and then deletes the source files.
 * mergePCMFilesToWAVFile adds up the source sizes and fills a WaveHeader for 16-bit, 2-channel,
 * 8000 Hz PCM. It serialises that header and checks it is 44 bytes. It then writes the header
 * followed by each PCM file in list order. Any IOException makes it return false and leaves the
 * PCM files in place.
 */
package com.tencent.qcloud.tim.uikit.component.audio.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class PcmToWav {
  public static boolean mergePCMFilesToWAVFile(List<String> filePaths, String wavFilePath) {
    File[] files = new File[filePaths.size()];

    //PCM分割文件的字节大小总和
    int size = 0;
    for (int i = 0; i < files.length; ++i) {
      files[i] = new File(filePaths.get(i));
      // The compound assignment narrows each long file length to int before adding it.
      size += files[i].length();
    }

    //设置WAV文件头的字节数据
    WaveHeader waveHeader = new WaveHeader();
    // The RIFF chunk size leaves out the 8 bytes of the "RIFF" tag and the length field, so it is
    // 44 - 8 = 36 plus the data. For example, 16000 PCM bytes give 16036. With 2 channels of 16
    // bits, BlockAlign is 4 and AvgBytesPerSec is 4 * 8000 = 32000.
    waveHeader.fileLength = size + 36;
    //fmt块长度
    waveHeader.FmtHdrLeth = 16;
    //每个样本的位数
    waveHeader.BitsPerSample = 16;
    //声道数
    waveHeader.Channels = 2;
    //模式数字代码
    waveHeader.FormatTag = 0x0001;
    //采样频率（每秒样本数）
    waveHeader.SamplesPerSec = 8000;
    //每个采样帧所占字节数
    waveHeader.BlockAlign = (short) ( waveHeader.Channels * waveHeader.BitsPerSample / 8);
    //每秒字节数
    waveHeader.AvgBytesPerSec = waveHeader.BlockAlign * waveHeader.SamplesPerSec;
    //波形音频数据大小
    waveHeader.DataHdrLeth = size;

    byte[] header;
    //转换为字节
    try {
      header = waveHeader.getHeader();
    } catch (IOException e) {
      e.getMessage();
      return false;
    }
    //判断长度
    if (header.length != 44) {
      // The canonical WAV header is exactly 44 bytes. Any other length stops the merge before the
      // output file is touched.
      return false;
    }

    //设置WAV文件
    File wavFile = new File(wavFilePath);
    //如果文件存在就删除
    if (wavFile.exists()) {
      wavFile.delete();
    }

    try {
      byte[] buffer = new byte[1024 * 4];
      OutputStream os = new BufferedOutputStream(new FileOutputStream(wavFilePath));
      //写入wav头
      os.write(header, 0, header.length);
      //写入PCM
      for (int i = 0; i < files.length; ++i) {
        // Files are appended in list order, so the order of the paths sets the order of the audio.
        InputStream is = new BufferedInputStream(new FileInputStream(files[i]));
        int readCount = is.read(buffer);
        while (readCount != -1) {
          os.write(buffer, 0, readCount);
          readCount = is.read(buffer);
        }
        is.close();
      }
      os.close();
    } catch (java.io.IOException e) {
      e.getMessage();
      return false;
    }
    //删除PCM文件
    FileUtils.clearFiles(filePaths);
    // Sources are deleted only after the output stream closes without error.
    return true;
  }
}
