/*
 * Saves incoming messages together with their typed content. Each message is written first. The
 * row id that comes back is set on its content object, which goes to the table chosen by the
 * message type string, so a message and its content share an id. Template messages also store
 * their data entries.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.MessageDao;
import com.WellaRel.YuTang.domain.FileContent;
import com.WellaRel.YuTang.domain.LinkContent;
import com.WellaRel.YuTang.domain.LocationContent;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.NewsContent;
import com.WellaRel.YuTang.domain.ScanContent;
import com.WellaRel.YuTang.domain.StringContent;
import com.WellaRel.YuTang.domain.TemplateContent;
import com.WellaRel.YuTang.domain.VideoContent;
import com.WellaRel.YuTang.domain.VoiceContent;

public class MessageLogic extends BaseLogic<Message, Long> {
    private MessageDao messageDao;

    @Override
    public void onCreate(Context context) {
        messageDao = App.getInstance().getDaoSession().getMessageDao();
        setDao(messageDao);
    }


    @Override
    public void onDestroy() {

    }

    /**
     * msgType must be non-null for every message, because switching on a null String throws
     * NullPointerException. getContent must return the class that matches the type, or the cast
     * throws ClassCastException. insertOrReplace returns the row id: a message saved as row 42
     * gets content with id 42.
     */
    @Override
    public void savePatch(Iterable<Message> entitys) {
        for (Message entity : entitys) {
            long id = messageDao.insertOrReplace(entity);

            // the content is stored in its own table under the message's row id
            switch (entity.getMsgType()) {
                case "news":
                    NewsContent newsContent = (NewsContent) entity.getContent();
                    newsContent.setId(id);
                    App.getInstance().getDaoSession().getNewsContentDao().insertOrReplace(newsContent);
                    break;
                case "voice":
                    VoiceContent voiceContent = (VoiceContent) entity.getContent();
                    voiceContent.setId(id);
                    App.getInstance().getDaoSession().getVoiceContentDao().insertOrReplace(voiceContent);
                    break;
                case "video":
                    VideoContent videoContent = (VideoContent) entity.getContent();
                    videoContent.setId(id);
                    App.getInstance().getDaoSession().getVideoContentDao().insertOrReplace(videoContent);
                    break;
                case "location":
                    LocationContent locationContent = (LocationContent) entity.getContent();
                    locationContent.setId(id);
                    App.getInstance().getDaoSession().getLocationContentDao().insertOrReplace(locationContent);
                    break;
                case "ScanEvent":
                    ScanContent scanContent = (ScanContent) entity.getContent();
                    scanContent.setId(id);
                    App.getInstance().getDaoSession().getScanContentDao().insertOrReplace(scanContent);
                    break;
                case "link":
                    LinkContent linkContent = (LinkContent) entity.getContent();
                    linkContent.setId(id);
                    App.getInstance().getDaoSession().getLinkContentDao().insertOrReplace(linkContent);
                    break;
                case "TemplateMessage":
                    TemplateContent templateContent = (TemplateContent) entity.getContent();
                    templateContent.setId(id);
                    App.getInstance().getDaoSession().getTemplateContentDao().insertOrReplace(templateContent);
                    // Template data items are saved in one transaction after the template content.
                    // Their own ids are not set here.
                    App.getInstance().getDaoSession().getDataDao().insertOrReplaceInTx(templateContent.getData());
                    break;
                case "file":
                    FileContent fileContent = (FileContent) entity.getContent();
                    fileContent.setId(id);
                    App.getInstance().getDaoSession().getFileContentDao().insertOrReplace(fileContent);
                    break;
                // Any type not listed above, including unknown ones, is treated as text and cast
                // to StringContent.
                default:
                    StringContent stringContent = (StringContent) entity.getContent();
                    stringContent.setId(id);
                    App.getInstance().getDaoSession().getStringContentDao().insertOrReplace(stringContent);
                    break;
            }
        }
    }
}
