/*
 * Checked exception whose fixed, argument-free message reports that the extension collection model
 * is null.
 */
package com.beldenix.ext2jmx.exception;

public class NullExtensionCollectionException extends Exception{

    public NullExtensionCollectionException(){
        super("Testinium Extension collection model can not be null! Please ensure that your testinium extension file has been exported correctly.");
    }
}
