/*
 * A FileNotFoundException subtype that carries only the given message.
 */
package com.tormeria.healthalliance.server.exception;

import java.io.FileNotFoundException;

public class ImgException extends FileNotFoundException {
    public ImgException(String exception) {
        super(exception);
    }
}
