/*
 * Writes each licence to its own UTF-8 XML file, one product element inside a sword root, at a
 * path ResourceConfig derives from the product code. writeAll opens, fills and closes one writer
 * per licence and uses toXml for the element body. Any error is logged and rethrown as
 * ProductLoadException, and files already written before the failure stay in place.
 */
package com.zaldavan.sword.common.util.licence;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 管理产品的授权[管理许可]:
 * 用于把每个产品的许可写入各自的文件
 *
 */
public class LicenseFileWriter {

    public static void writeAll(LicenceInfo[] licences) throws ProductLoadException {
    	Writer output = null;
        try {
        	for (int i = 0; i < licences.length; i++) {
        		String outputPath = ResourceConfig.getInstance().getLocalKeyPath(licences[i].getCode());

        		// false opens the file for overwriting, so an earlier file for the same code is
        		// replaced.
        		output = new OutputStreamWriter(
        				new FileOutputStream(outputPath, false), "UTF-8");

        		output.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        		output.write("<sword>\n");

        		output.write(toXml(licences[i]));
        		ConsoleLogger.getInstance().info("" + licences[i].getCode() + licences[i].getVersion() + "");

        		output.write("</sword>");
        		// Closing inside the loop releases each file before the next one opens. The
        		// finally block then closes the last writer again, which has no effect once it is
        		// closed.
        		output.close();
			}
		} catch (Exception e) {
			CssLogger.getInstance().error(e.getMessage(), e);
			throw new ProductLoadException("", e);
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
				}
			}
		}
    }

    /**
     * 输出 XML
     * @param licence  LicenceInfo
     * @return String
     */
    public static String toXml(LicenceInfo licence) throws ProductLoadException {
        StringBuffer temp = new StringBuffer();

        temp.append("\t<product>\n");
        temp.append("\t\t<code>" + licence.getCode() + "</code>\n");
        temp.append("\t\t<version>" + licence.getVersion() + "</version>\n");
        // Code and version are always written, while each later field is left out when null. A
        // licence holding only code and version gives four lines: the two product tags plus code
        // and version.
        if (licence.getStartDate() != null) {
            temp.append("\t\t<startdate>" + licence.getStartDate() + "</startdate>\n");
        }

        if (licence.getEndDate() != null) {
            temp.append("\t\t<enddate>" + licence.getEndDate() + "</enddate>\n");
        }

        if (licence.getKey() != null) {
            temp.append("\t\t<key>" + licence.getKey() + "</key>\n");
        }
        if (licence.getAmount() != null) {
            temp.append("\t\t<amount>" + licence.getAmount() + "</amount>\n");
        }
        if (licence.getHardId() != null) {
            temp.append("\t\t<hardid>" + licence.getHardId() + "</hardid>\n");
        }

        if (licence.getUser() != null) {
            temp.append("\t\t<user>" + licence.getUser() + "</user>\n");
        }

        temp.append("\t</product>\n");

        return temp.toString();
    }
}
