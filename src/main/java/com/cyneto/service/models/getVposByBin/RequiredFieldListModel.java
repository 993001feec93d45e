package com.cyneto.service.models.getVposByBin;

import java.io.Serializable;

public class RequiredFieldListModel implements Serializable {
    public static final long serialVersionUID = -52500038500748226L;
}
