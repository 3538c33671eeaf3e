/*
 * Gson type token for reading a stored MusicPlayCache from JSON.
 */
package com.bratetix.commonapp.cache.music;

import com.google.gson.reflect.TypeToken;

class MusicPlayCacheTypeToken extends TypeToken<MusicPlayCache> {
}
