/*
 * Looks up, per database tag, a delegate that produces the database's cipher key and tracks
 * whether it was hit.
 */
package com.alibaba.alimei.orm;

/**
 * Gives the key that encrypts a database, through a delegate per database tag.
 */
public interface CipherGenerator {

    CipherGeneratorDelegate getDelegate(String tag);

    interface CipherGeneratorDelegate {

        void resetAbi();

        boolean hasHit();

        void hit();

        String genCipherKey();
    }
}
