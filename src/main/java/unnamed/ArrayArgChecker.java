/*
 * Builds ConfigData from a JSON document through one shared instance. load keeps the document and
 * the asset loader, and build then picks the part to use and fills a new ConfigData as version 2.
 * check passes a list and type to Preloader validation with its flag false.
 */
package unnamed;

import org.json.JSONObject;

public class ArrayArgChecker {

   static ArrayArgChecker instance = new ArrayArgChecker();
   JSONObject json;
   AssetLoader assets;

   // Version 2 documents keep their values under one key per source; load keeps the document
   // and build reads the part under the key it is given, or the whole document without one.
   void load(JSONObject json, int version, AssetLoader assets, int guard) {
      this.json = json;
      this.assets = assets;
   }

   static ConfigData build(ArrayArgChecker checker, String key, byte guard) {
      // optJSONObject gives null for a missing key or a value that is not an object, and build
      // then returns null.
      JSONObject part = key == null ? checker.json : checker.json.optJSONObject(key);
      if (part == null) {
         return null;
      }
      ConfigData data = new ConfigData();
      // When ConfigData.load reports failure, build returns null instead of the partly filled
      // object.
      return ConfigData.load(data, part, 2, checker.assets, guard) ? data : null;
   }

   static void check(ObjectList list, ValueType type, int guard) {
      Preloader.validate(list, type, false, (short)0);
   }
}
