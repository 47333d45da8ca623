// Stand-in for XiaoMi push SDK, which no registry serves: 一条命令（注册、设置别名、订阅等）的执行结果。
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private final String command;
    private final ArrayList<String> commandArguments;
    private final long resultCode;

    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode) {
        this.command = command;
        this.commandArguments = commandArguments == null ? null : new ArrayList<>(commandArguments);
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }
}
