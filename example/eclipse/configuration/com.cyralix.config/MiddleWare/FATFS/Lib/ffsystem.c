/* FatFs system functions (library) */
