/*
 * Holds the int view ids and layout ids of the attachment feature, grouped into the nested id and
 * layout classes. The two binding classes read these ids when they inflate a layout and look up
 * its child views. The outer class and both nested classes have private constructors, so the ids
 * can only be reached statically.
 */
package uk.co.valroro.feature.attachment;

/**
 * Resource ids of the attachment feature.
 */
public final class AppResources {

  /**
   * Private, so no instance can be made; the class only groups constants.
   */
  private AppResources() {
  }

  /**
   * View ids.
   */
  public static final class id {

    /**
     * These fields are public static but not final, so any code can reassign them and Java cannot
     * use them as switch case labels.
     */
    public static int barrierTop = 2131362011;

    public static int attachmentImage = 2131362100;

    public static int attachmentOverlay = 2131362103;

    public static int cardContainer = 2131362144;

    public static int card = 2131362148;

    public static int titleText = 2131362421;

    public static int subtitleText = 2131362422;

    public static int icon = 2131362508;

    public static int fileOverlay = 2131362594;

    public static int previewCard = 2131362941;

    public static int previewImage = 2131363045;

    public static int progress = 2131363056;

    public static int attachmentIcon = 2131363108;

    public static int barrierBottom = 2131363319;

    public static int removeIcon = 2131363422;

    private id() {
    }
  }

  /**
   * Layout ids.
   */
  public static final class layout {

    /**
     * ListItemAttachmentBinding.inflate inflates this layout, and ListItemFileBinding.inflate
     * inflates listItemFile.
     */
    public static int listItemAttachment = 2131558624;

    public static int listItemFile = 2131558626;

    private layout() {
    }
  }
}
