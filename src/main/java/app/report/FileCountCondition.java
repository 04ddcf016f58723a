/*
 * Checks whether a directory holds at least minCount entries, as a condition built on the
 * ClientCache passed to the constructor. Subdirectories count as entries, since every name the
 * directory lists is counted.
 */
package app.report;

import java.io.File;

/**
 * 文件数目条件 <p> 实现描述：文件数目达到某个阀值的限制条件
 */
public final class FileCountCondition extends ClientCache
{
  public int minCount = 0;
  public String dirPath = null;

  public FileCountCondition(int minCount, String dirPath, ClientCache upTool)
  {
    super(upTool);
    this.minCount = minCount;
    this.dirPath = dirPath;

  }

  /**
   * 当前条件中，目录中的文件数目是否达到阀值
   */
  @Override
  public final boolean hasEnoughFiles()
  {
    int count = 0;
    String fileName[];
    try
    {
      File dir = new File(dirPath);
      //文件夹不存在时数目为0
      if (dir.exists())
      {
        fileName = dir.list();
        // If dirPath is not a directory, list() returns null and the failure is caught below. That
        // case, a missing directory and any other error all leave count at 0, so the check then
        // passes only when minCount is 0 or less.
        count = fileName.length;
      }
    }
    catch (Throwable e)
    {
      LogUtil.report(e, "fus", "gfn");
    }

    return count >= minCount;
  }
}
