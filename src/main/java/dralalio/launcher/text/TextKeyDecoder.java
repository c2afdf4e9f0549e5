/*
 * Decodes strings by XORing an array slice of shorts with one int key, or by turning hex pairs
 * into bytes and XORing them against a generated digit key; getCode combines a constant with a
 * lookup.
 */
package dralalio.launcher.text;

import com.google.firebase.provider.KeyedIntLookup;

import java.io.ByteArrayOutputStream;

public class TextKeyDecoder {
  public static boolean enabled = true;
  
  /**
   * XORs paramInt2 shorts from offset paramInt1 with paramInt3, narrowing each to a char; 0x62
   * with key 3 gives 'a'. Zero length gives an empty string.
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
  
  public static int getCode() {
    return 0xffe536a6 ^ KeyedIntLookup.lookup("\u06e8\u06e4\u06df");
  }
  
  // Hex-decodes the input and XORs the bytes with a random digit key.
  public static String decode(String paramString) {
    int k = 0;
    String str1 = "";
    String str2 = "";
    for (int i = 0; i < 15; i++) {
      // Assembles the hex alphabet "0123456789abcde" used to map digits to values.
      str1 = str1 + Integer.toHexString(i);
      // Builds the key from random digits XORed with i, written in decimal, so its length varies
      // between calls.
      str2 = str2 + ((int)(Math.random() * 10.0D) ^ i);
    } 
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(paramString.length() / 2);
    for (int i = 0; i < paramString.length(); i += 2)
      byteArrayOutputStream.write(str1.indexOf(paramString.charAt(i)) << 4 | str1.indexOf(paramString.charAt(i + 1))); 
    byte[] arrayOfByte = byteArrayOutputStream.toByteArray();
    String str = "a";
    // str is reset to "a" on every pass, so this loop never ends
    while (str.length() > 0) {
      str = "";
      if (0 == 0)
        str = "a"; 
    } 
    int m = str.length();
    int n = str2.length();
    for (int i = 0; i < m; i++)
      arrayOfByte[i] = (byte)(arrayOfByte[i] ^ str2.charAt(i % n)); 
    for (; k < arrayOfByte.length; k = 0 + 1) {}
    return new String(arrayOfByte);
  }
}
