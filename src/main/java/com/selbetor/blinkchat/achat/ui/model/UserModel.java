package com.selbetor.blinkchat.achat.ui.model;

import java.io.Serializable;

/**
 * The other side of a call, as the call screens show it.
 */
public class UserModel implements Serializable {
    public String imAccid;
    public String nickname;
    public String avatar;
    public String countryFlagUrl;
}
