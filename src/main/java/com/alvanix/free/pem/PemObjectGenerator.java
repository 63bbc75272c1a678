package com.alvanix.free.pem;

/**
 * A generic object capable of generating a PemObject.
 */
public interface PemObjectGenerator {
    /**
     * Generate a PEM object.
     *
     * @return a PemObject representing this object.
     * @throws PemGenerationException if there is an issue generating the object.
     */
    PemObject generate()
            throws PemGenerationException;
}
