package unnamed;

// Key-value pair holding a value object and its associated identifier
public class KeyPair {

   public static final int SIZE_LIMIT = 16;

   // Identifier/key for this key-value pair (encoded)
   public final int keyId;

   // The value object stored in this key-value pair
   public Object value;

   // Constructor initializing with an ID only
   public KeyPair(int id) {
      // The id is stored multiplied by a constant; read and compare it only through the same
      // factor.
      this.keyId = id * -692391519;
   }

   // Tests if this key-value pair matches another pair
   // Compares both key IDs and values for equality
   public boolean matchesKey(Object other) {
      if(!(other instanceof KeyPair)) {
         return false;
      } else {
         KeyPair pair = (KeyPair)other;
         // Pairs where exactly one of the two values is null never match.
         if(pair.value == null && null != this.value) {
            return false;
         } else if(null == this.value && pair.value != null) {
            return false;
         } else if(pair.keyId * -1084673439 == this.keyId * -1084673439 && pair.value.equals(this.value)) {
            return true;
         } else {
            return false;
         }
      }
   }

   // Static helper returning the identity hash code of a KeyPair
   public static int baseHash(KeyPair pair) {
      if(pair == null) {
         pair.hashCode();
      }

      // identityHash calls Object.hashCode directly, so neither the override nor its exception
      // wrapping runs.
      return pair.identityHash();
   }

   // Constructor initializing with both ID and value
   public KeyPair(int id, Object value) {
      this.keyId = id * -692391519;
      this.value = value;
   }

   // Static method to compare a KeyPair with another object
   // Checks both key IDs and values
   public static boolean keysEqual(KeyPair pair, Object other) {
      if(pair == null) {
         pair.equals(other);
      }

      if(!(other instanceof KeyPair)) {
         return false;
      } else {
         KeyPair otherPair = (KeyPair)other;
         if(otherPair.value == null && null != pair.value) {
            return false;
         } else if(null == pair.value && otherPair.value != null) {
            return false;
         } else if(otherPair.keyId * -1084673439 == pair.keyId * -1084673439 && otherPair.value.equals(pair.value)) {
            return true;
         } else {
            return false;
         }
      }
   }

   // Compares both key IDs and values for equality
   @Override
   public boolean equals(Object other) {
      try {
         if(!(other instanceof KeyPair)) {
            return false;
         } else {
            KeyPair pair = (KeyPair)other;
            // Pairs where exactly one of the two values is null are unequal.
            if(pair.value == null && null != this.value) {
               return false;
            } else if(null == this.value && pair.value != null) {
               return false;
            } else if(pair.keyId * -1084673439 == this.keyId * -1084673439 && pair.value.equals(this.value)) {
               return true;
            } else {
               return false;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wq.equals(" + ')');
      }
   }

   // Static key comparison; a null pair delegates to equalsKey
   public static boolean keysEqualMatch(KeyPair pair, Object other) {
      if(pair == null) {
         return pair.equalsKey(other);
      } else if(!(other instanceof KeyPair)) {
         return false;
      } else {
         KeyPair otherPair = (KeyPair)other;
         if(otherPair.value == null && null != pair.value) {
            return false;
         } else if(null == pair.value && otherPair.value != null) {
            return false;
         } else if(otherPair.keyId * -1084673439 == pair.keyId * -1084673439 && otherPair.value.equals(pair.value)) {
            return true;
         } else {
            return false;
         }
      }
   }

   // Static key comparison
   public static boolean keysEqualOther(KeyPair pair, Object other) {
      if(pair == null) {
         return pair.equalsKey(other);
      } else if(!(other instanceof KeyPair)) {
         return false;
      } else {
         KeyPair otherPair = (KeyPair)other;
         if(otherPair.value == null && null != pair.value) {
            return false;
         } else if(null == pair.value && otherPair.value != null) {
            return false;
         } else if(otherPair.keyId * -1084673439 == pair.keyId * -1084673439 && otherPair.value.equals(pair.value)) {
            return true;
         } else {
            return false;
         }
      }
   }

   // Returns a hash code derived from the decoded key ID
   @Override
   public int hashCode() {
      try {
         // Uses the decoded keyId, which is final, so pairs that are equal share a hash.
         return this.keyId * -1084673439;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wq.hashCode(" + ')');
      }
   }

   // Instance key comparison
   public boolean equalsKey(Object other) {
      if(!(other instanceof KeyPair)) {
         return false;
      } else {
         KeyPair pair = (KeyPair)other;
         if(pair.value == null && null != this.value) {
            return false;
         } else if(null == this.value && pair.value != null) {
            return false;
         } else if(pair.keyId * -1084673439 == this.keyId * -1084673439 && pair.value.equals(this.value)) {
            return true;
         } else {
            return false;
         }
      }
   }

   private int identityHash() {
      return super.hashCode();
   }
}
