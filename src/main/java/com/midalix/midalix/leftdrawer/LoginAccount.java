package com.midalix.midalix.leftdrawer;

import unnamed.UserSession;

/** A saved login account as LeftDrawer lists it (a UserSession, so LoginAccountAdapter shows it). */
public class LoginAccount extends UserSession {
}
