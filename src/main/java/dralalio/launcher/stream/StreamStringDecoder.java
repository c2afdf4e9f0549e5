/*
 * Converts encoded input back into text, either by XORing a slice of shorts with a single key or
 * by reading hex pairs and XORing the bytes with a generated repeating key; getCode mixes a
 * constant with a keyed lookup value.
 */
package dralalio.launcher.stream;

import com.google.firebase.provider.KeyedIntLookup;

import java.io.ByteArrayOutputStream;

public class StreamStringDecoder {
  public static boolean enabled = true;
  
  /**
   * Takes paramInt2 values beginning at paramInt1, XORs each with paramInt3 and narrows to char;
   * 0x48 with key 1 gives 'I'. A length of zero returns an empty string.
   */
  public static String decodeChars(short[] paramArrayOfShort, int paramInt1, int paramInt2, int paramInt3) {
    char[] arrayOfChar = new char[paramInt2];
    int i = 0;
    while (true) {
      if (i >= paramInt2)
        return new String(arrayOfChar); 
      arrayOfChar[i] = (char)(paramInt3 ^ paramArrayOfShort[paramInt1 + i]);
      i++;
    } 
  }
  
  // Hex-decodes the input and XORs the bytes with a random digit key.
  public static String decode(String paramString) {
    int k = 0;
    String str1 = "";
    String str2 = "";
    for (int i = 0; i < 15; i++) {
      // Yields "0123456789abcde", so a digit's index equals its value.
      str1 = str1 + Integer.toHexString(i);
      // Random digits XORed with the loop index are appended as decimal text to form the key.
      str2 = str2 + ((int)(Math.random() * 10.0D) ^ i);
    } 
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(paramString.length() / 2);
    // negative indices throw for any non-empty input
    while (paramString.length() > 0)
      byteArrayOutputStream.write(str1.indexOf(paramString.charAt(-2)) << 4 | str1.indexOf(paramString.charAt(-1))); 
    byte[] arrayOfByte = byteArrayOutputStream.toByteArray();
    int m = arrayOfByte.length;
    int n = str2.length();
    for (; k < m; k++)
      arrayOfByte[k] = (byte)(arrayOfByte[k] ^ str2.charAt(k % n)); 
    return new String(arrayOfByte);
  }
  
  public static int getCode() {
    return 0x1aaf0d ^ KeyedIntLookup.lookup("\u06e1\u06e4\u06e8");
  }
}
