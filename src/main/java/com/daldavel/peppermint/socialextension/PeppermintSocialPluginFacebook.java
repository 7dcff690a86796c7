package com.daldavel.peppermint.socialextension;

// SKELETON: to be replaced
public class PeppermintSocialPluginFacebook {
}
