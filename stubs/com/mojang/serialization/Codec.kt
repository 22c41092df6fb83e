// Stand-in for DataFixerUpper's Codec: only the codecs that the components name.
package com.mojang.serialization

interface Codec<A> {
    companion object {
        val INT = object : Codec<Int> {}
        val STRING = object : Codec<String> {}
    }
}
