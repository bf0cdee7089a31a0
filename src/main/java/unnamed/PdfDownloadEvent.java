package unnamed;

/**
 * Posted on EventBus when FileDownloader has finished: status "true" with the saved file's path,
 * or "false".
 */
public class PdfDownloadEvent {
    public String status;
    public String filePath;

    public PdfDownloadEvent(String status, String filePath) {
        this.status = status;
        this.filePath = filePath;
    }
}
