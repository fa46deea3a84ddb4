package com.valritor.sweets3;

/**
 * Static key used by decrypt and decryptDefault.
 */
abstract class XorCipher {

   // Default character-repeating key.
   static String key;

   // Decrypts an integer array via an exclusive or with the default key.
   public static int[] decrypt(int[] data) {
      return decryptDefault(data);
   }

   // Decrypts an integer array via an exclusive or with a character repeating key.
   // xorKey is the character-repeating key.
   public static int[] decryptWith(int[] data, String xorKey) {
      return xorWith(data, xorKey);
   }

   // Exclusive or an integer array with a repeating key, using the key characters from last to first.
   public static int[] xorWith(int[] data, String key) {
      // The output has the same length as the input; each value is the input value xor one key
      // character.
      int[] result = new int[Helpers.length(data)];
      int keyIndex = key.length();
      for (int i = 0; i < Helpers.length(data); i++) {
         // Key characters are used last to first and then repeat: with a key of length 3 the
         // indexes are 2, 1, 0, 2, 1, 0.
         keyIndex -= 1;
         result[i] = data[i] ^ key.charAt(keyIndex);
         if (keyIndex == 0) {
            keyIndex = key.length();
         }
      }
      return result;
   }

   // Decrypt with the default key.
   public static int[] decryptDefault(int[] data) {
      return xorWith(data, key);
   }
}
