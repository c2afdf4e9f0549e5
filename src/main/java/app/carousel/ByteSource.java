/*
 * Declares a buffered byte source that is at once an okio Source and a NIO ReadableByteChannel,
 * listing typed reads of integers, byte arrays, strings and lines along with lookahead checks,
 * option selection and skipping. Several of the typed reads declare EOFException for input that
 * ends before the requested bytes.
 */
package app.carousel;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Source;

public interface ByteSource extends Source, ReadableByteChannel {
  long readLong() throws EOFException;

  Buffer buffer();

  long indexOf(ByteString bytes);

  byte[] readByteArray(long byteCount) throws EOFException;

  int readInt() throws EOFException;

  String readString(Charset charset);

  int select(Options options);

  void require(long byteCount) throws EOFException;

  ByteString readByteString(long byteCount) throws EOFException;

  String readLine() throws EOFException;

  boolean request(long byteCount);

  Buffer getBuffer();

  boolean exhausted();

  short readShort() throws EOFException;

  String readUtf8(long byteCount) throws EOFException;

  void skip(long byteCount) throws EOFException;

  byte readByte() throws EOFException;
}
