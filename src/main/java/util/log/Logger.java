package util.log;

/**
 * The SDK's static logger under the name some of its classes use.
 */
public class Logger extends DebugLogger {
}
