/* FatFs port layer (public) */
