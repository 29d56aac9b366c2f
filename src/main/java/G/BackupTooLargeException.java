package G;

/**
 * A backup file over the 10 MiB limit.
 */
public final class BackupTooLargeException extends Exception {
}
