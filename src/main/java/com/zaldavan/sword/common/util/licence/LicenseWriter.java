/*
 * Writes a whole set of products into one UTF-8 XML file under a sword root. Each product gets
 * code, version and start date, plus hard ID only when present. Errors are logged and rethrown as
 * a plain Exception that wraps the cause.
 */
package com.zaldavan.sword.common.util.licence;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 管理许可
 *
 */
public class LicenseWriter {

    public static void writeProducts(LicenceInfo[] products,
        String outputPath) throws Exception {
        Writer output = null;
        try {
            File outputFile=new File(outputPath);
            // The append flag is the negation of exists: a missing file is created, and an
            // existing one is opened with false and overwritten. Either way, the file ends up
            // holding only this output.
            output = new OutputStreamWriter(
                    new FileOutputStream(outputFile, !outputFile.exists()), "UTF-8");
            
            output.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            output.write("<sword>\n");
            for (int i = 0; i < products.length; i++) {
                output.write("\t<product>\n");
                output.write("\t\t<code>" + products[i].getCode() + "</code>\n");
                output.write("\t\t<version>" + products[i].getVersion() + "</version>\n");
                // Start date is written without a null check, so a null value appears as the text
                // "null".
                output.write("\t\t<startdate>" + products[i].getStartDate() + "</startdate>\n");
                if (products[i].getHardId() != null) {
                    output.write("\t\t<hardid>" + products[i].getHardId() + "</hardid>\n");
                }
                output.write("\t</product>\n");
                ConsoleLogger.getInstance().info("" + products[i].getCode() + products[i].getVersion() + "");
            }
            output.write("</sword>");
            
        } catch (Exception e) {
        	ConsoleLogger.getInstance().error(e.getMessage(), e);
            throw new Exception("", e);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
