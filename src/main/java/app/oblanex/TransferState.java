/*
 * An event that carries a status code, a byte count and a file's name and path on top of the id
 * and name kept by PackEvent.
 */
package app.oblanex;

public final class TransferState extends PackEvent {
   public final int status;
   public final long byteCount;
   public final String fileName;
   public final String filePath;

   public TransferState(int id, String name, int status, long byteCount, String fileName, String filePath) {
      // The id and name are stored by PackEvent; the remaining four values are stored here.
      super(id, name);
      this.status = status;
      this.byteCount = byteCount;
      this.fileName = fileName;
      this.filePath = filePath;
   }
}
