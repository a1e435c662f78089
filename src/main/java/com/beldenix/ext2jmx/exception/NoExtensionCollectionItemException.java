/*
 * Checked exception whose fixed message reports that the extension collection has no items; the
 * constructor takes no arguments.
 */
package com.beldenix.ext2jmx.exception;

public class NoExtensionCollectionItemException extends Exception{

    public NoExtensionCollectionItemException(){
        super("There is no testinium extension collection item! Please ensure that your testinium extension file has been exported correctly.");
    }
}
