/*
 * Formats a log record as its message text, a newline and, when the record carries a throwable,
 * that throwable's full stack trace. The date, args array and MessageFormat are fields reused on
 * every call, so concurrent calls on one instance share them.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public final class DatedLogFormatter extends Formatter {
    private MessageFormat dateFormat;

    private Date date = new Date();

    private Object[] args = new Object[1];

    private String datePattern = " {0,date} {0,time}";

    private String lineSeparator = "\n";

    @Override
    public final String format(final LogRecord record) {
        StringBuffer sb = new StringBuffer();

        this.date.setTime(record.getMillis());
        this.args[0] = date;
        StringBuffer text = new StringBuffer();
        // Built on first use and then kept for later records.
        if (dateFormat == null)
            dateFormat = new MessageFormat(datePattern);
        // the formatted date is not added to the output
        dateFormat.format(args, text, null);

        record.getSourceClassName();
        record.getSourceMethodName();
        sb.append(formatMessage(record));
        sb.append(lineSeparator);
        // The trace is printed into a StringWriter through a PrintWriter that is closed to flush
        // it, then appended after the line separator. Any exception while doing this drops only
        // the trace.
        if (record.getThrown() != null) {
            try {
                final StringWriter sw = new StringWriter();
                final PrintWriter pw = new PrintWriter(sw);
                record.getThrown().printStackTrace(pw);
                pw.close();
                sb.append(sw.toString());
            } catch (final Exception eq) {
            }
        }
        return sb.toString();
    }
}
