/*
 * Checked exception that carries a caller-supplied message and no cause.
 */
package com.beldenix.ext2jmx.exception;

public class UnsupportedJmxFileBuilderException extends Exception{

    public UnsupportedJmxFileBuilderException(String message){
        super(message);
    }
}
