package com.beldenix.ext2jmx.example;

import com.beldenix.ext2jmx.builder.JmxFileBuilder;
import com.beldenix.ext2jmx.model.extension.ExtensionRecord;
import com.beldenix.ext2jmx.model.jmx.JmxFile;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;

/**
 * Example caller: reads an export file and writes it as a .jmx test plan.
 * Arguments: the export file and the output path.
 */
public class ConvertExport {

    /**
     * args[0] is the export and args[1] is the output path. With fewer arguments, main throws. The
     * printed size is the length of the bytes that build returned.
     */
    public static void main(String[] args) throws Exception {
        ExtensionRecord record = new ObjectMapper().readValue(new File(args[0]), ExtensionRecord.class);
        JmxFile jmxFile = new JmxFileBuilder().build(record, args[1]);
        System.out.println("Wrote " + args[1] + " (" + jmxFile.getData().length + " bytes)");
    }
}
